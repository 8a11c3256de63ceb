/*
 * Adds the package named in a received broadcast to a comma-separated list under "updated" in the
 * "com.torrolin.plazza.pref" preferences. For example, data "package:com.a" with a stored "com.b"
 * gives "com.b,com.a". An empty list is replaced rather than joined, so it gets no leading comma.
 * Broadcasts without data are ignored, and any exception is swallowed.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class InstallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
				if(intent.getData()!=null){
				String packageName = intent.getData().toString().replace("package:","");
				SharedPreferences prefs = context.getSharedPreferences(
						 "com.torrolin.plazza.pref", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = prefs.edit();
				String currentList = prefs.getString("updated", "");
				currentList = currentList.length()>1?currentList+","+packageName:packageName;
				editor.putString("updated", currentList);
				editor.commit();
				}
		}catch(Exception ex){}
	}
}
