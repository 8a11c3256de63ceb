/*
 * Runs an update pass when its broadcast arrives. It first drops stored update nodes whose
 * installed package is not below their versionCode. Unless checks are off on mobile data and the
 * "force" extra is false, it then asks the server about the app itself and about installed
 * packages two at a time. Each request is answered asynchronously by a callback that holds this
 * receiver. notifyUpdates counts the node table and posts a notification only when that count
 * differs from the stored one.
 */
package com.torrolin.plazza;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torrolin.plazza.activity.UpdateActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Dummy;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.model.Update;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class UpdateChecker extends BroadcastReceiver {
    /**
     * Read from the "force" extra. When true, the server check runs even when settings would skip
     * it.
     */
    Boolean force;
    /**
     * Set at the start of onReceive. The callbacks and notifyUpdates reach it through this
     * receiver, so they depend on onReceive having run first.
     */
    MyApp app;

    @Override
    public void onReceive(Context context, Intent intent) {
            if(AppConfig.debugLogging)
                Toast.makeText(context, "update is being executed !", Toast.LENGTH_SHORT).show();

        app = (MyApp) context.getApplicationContext();

        force = intent.getBooleanExtra("force", false);

        Boolean check = true;

        // Checks are skipped on a mobile network when the check setting is 0.
        if(app.settings.getCheck()==0 && util.isOnMobileNetwork(context)) check =false;


        //check if there are any updates available for installed apps


        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packages = manager.getInstalledPackages( PackageManager.GET_META_DATA );



        List<Node> appList = app.nodeData.getAll();


        //remove nodes that are already up to date

        for(Node node : appList){
            // This pruning pass runs whether or not the server check is skipped.
            if(!util.isVersionBelow(manager, node.name, node.versionCode)){
                if(AppConfig.debugLogging)
                    Log.d("plazza delete app", node.name);
              app.nodeData.delete(node.nid);
            }

        }


        if (force) check=true;


        if (check) {


            //update plazza itself
            try {

                ApiClient.getPlazzaApi(app.settings.getLang())
                        .getPlazza()
                        .enqueue(new UpdateCheckCallback(this));



            } catch (Exception e) {
            }




            List<Update> updates = new ArrayList<Update>();
            List<PackageInfo> keptPackages = new ArrayList<PackageInfo>();
            List<PackageInfo> updatepackages = packages;



            //leave out system apps unless they are included in settings

           for(PackageInfo p : updatepackages){

                // With sysUpdate 0, only packages without FLAG_SYSTEM are kept; otherwise all are
                // kept. A package whose info throws is left out.
                try {
                    if(app.settings.getSysUpdate()==0){
                        if((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                            keptPackages.add(p);
                        }

                    }else{
                        keptPackages.add(p);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            updatepackages = keptPackages;





            //check for updates, two packages per request

            try {

                // Sends two packages per request, so five packages give requests for indexes 0–1,
                // 2–3 and 4.
                for (int k=0;k<updatepackages.size();k+=2){

                    // The list can be reused because it is serialized before the request is
                    // queued. The map is new for each batch because its callback keeps it.
                    updates.clear();

                    final Map<String, Dummy> packagesMoreInfo = new HashMap<String, Dummy>();


                    for (int i=k;i<k+2 && i<updatepackages.size();i++){
                        Update u = new Update();
                        u.name = updatepackages.get(i).packageName;
                        u.versioncode = updatepackages.get(i).versionCode;
                        updates.add(u);


                        // Maps each package name to its versionCode and versionName as strings,
                        // plus two empty fields.
                        packagesMoreInfo.put(u.name , new Dummy("" + u.versioncode , "" + updatepackages.get(i).versionName, "", ""));
                    }


                      // The batch is sent as a JSON array of Update objects, with the theme id and
                      // the device API level.
                      JsonAdapter<List<Update>> jsonAdapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, Update.class));
                      ApiClient.getNodeApi(app.settings.getLang())
                              .checkUpdates(jsonAdapter.toJson(updates) ,
                                        app.themeId,
                                      Build.VERSION.SDK_INT
                              )
                              .enqueue(new UpdateCallback(this,packagesMoreInfo));


                }

            }catch (Exception ex){ex.printStackTrace();}











        }

    }



    /**
     * Notifies the count of the node table when it changed; runs when an update.php reply has
     * been written, so the count is this check's.
     */
    void notifyUpdates() {
                //notify for updates


            final int updatecount = (int) app.nodeData.rowCount();


            // A count of zero posts nothing and leaves the stored count unchanged.
            if (updatecount>0){
                // Only a changed count is stored and notified. A count of 3 followed by 5 notifies
                // "5" once, and a later 5 stays silent.
                if (app.settings.getUpdateSize()!=updatecount){
                    app.settings.setUpdateSize(updatecount);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(app);
                    // Tapping opens the update screen, and auto-cancel then removes the
                    // notification.
                    Intent mIntent = new Intent(app, UpdateActivity.class);
                    PendingIntent pIntent = PendingIntent.getActivity(app, 0, mIntent, 0);
                    mBuilder.setContentIntent(pIntent);
                    mBuilder.setContentTitle(app.getString(R.string.app_name_fa))
                            .setContentText(updatecount + " " + app.getString(R.string.AppUpdateNotification))
                            .setSmallIcon(R.drawable.ic_update);
                    Notification notice = mBuilder.build();
                    notice.flags  |= Notification.FLAG_AUTO_CANCEL;
                    app.notificationManager.notify(997, notice);

                }

            }
    }

}
