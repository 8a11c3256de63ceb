#!/bin/bash
# Builds the app's resources: unpacks the AARs, compiles their resources and the app's (with its
# assets) with Debian's aapt into R.java and target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""; A=""
[ -d src/main/assets ] && A="-A src/main/assets"
for a in $T/aar/*.aar $T/aar-test/*.aar; do [ -f "$a" ] || continue; mkdir -p ${a%.aar}; unzip -qo $a -d ${a%.aar}; done
for d in $T/aar-test/*/; do [ -f $d/classes.jar ] && (cd $T/test-classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*'); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torrolin.plazza
P
