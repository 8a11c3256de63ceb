/*
 * Shows the about screen. It inflates the about layout and hides the action bar on API 11 and
 * later. It colours the views from the colour strings in N and gives the three text views the same
 * font. It then fills in a fixed paragraph and a version line, and hands clicks on the share view
 * to a ShareListener.
 */
package com.torrolin.plazza;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolin.util.N;
import com.torrolin.plazza.util.util;

public class AboutActivity extends Activity {
    MyApp app;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        app = (MyApp) getApplicationContext();
        // Build.VERSION.SDK is the version as a string, so it is parsed first; getActionBar exists
        // only from API 11, and the guard keeps older devices from calling it.
        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            getActionBar().hide();
        }
        TextView t = (TextView) findViewById(R.id.about),
                share = (TextView) findViewById(R.id.about3), v = (TextView) findViewById(R.id.about2);

        LinearLayout about = (LinearLayout) findViewById(R.id.wrapper);
        // Color.parseColor throws IllegalArgumentException if the string in N is not a valid
        // colour, which would stop onCreate here.
        about.setBackgroundColor(Color.parseColor(N.backgroundColor));

        t.setTextColor(Color.parseColor(N.textColor));
        t.setBackgroundColor(Color.parseColor(N.panelColor));

        v.setTextColor(Color.parseColor(N.textColor));

        t.setTypeface(util.getIranSansFont(AboutActivity.this));
        v.setTypeface(util.getIranSansFont(AboutActivity.this));
        share.setTypeface(util.getIranSansFont(AboutActivity.this));

        // A fixed Persian paragraph set directly in code rather than read from resources.
        t.setText("امروزه، با پیشرفت تکنولوژی و همه گیر شدن تلفن همراه و تبلت، نیازها و توقعات کاربران و مصرف کنندگان بصورت روزافزون در حال افزایش می باشد. استفاده ی بهینه از تلفن همراه و تبلت مستلزم وجود برنامه های کاربردی و مفید در یک بازار گرم نرم افزاری و خدماتی می باشد. همچنین با توسعه و فراگیر شدن این تکنولوژی، بازار رقابت میان تولیدکنندگان و سرویس دهندگان خدمات نرم افزاری نیز در حال رشد و شکوفایی می باشد. \n\nدر این میان اپستان قصد دارد تا با ارائه ی خدمات نرم افزاری پلی باشد برای ارتباط آسان تر میان کاربران و برنامه نویسان. از ویژگی های بارز و منحصر به فرد اپستان می توان به ارتباط وسیع با برنامه نویسان، گستردگی کاربران، دسترسی آسان و به روز بودن تمامی نرم افزارها اشاره کرد. \n\nشما می توانید اپستان را با حجم بسیار کم دانلود نموده و بر روی تلفن همراه یا تبلت خود نصب کنید و روزانه به جدیدترین برنامه های داخلی و خارجی دسترسی داشته باشید. \n\nدر این میان، به منظور دست یابی به مجموعه ای خوب از نرم افزار برای کاربران و توسعه ی تجاری و نرم افزاری برای برنامه نویسان، نیازمند یاری شما در این راه هستیم. \n\nاپستان پذیرنده ی تمامی انتقادات و پیشنهادات سازنده ی شما دوستان گرامی می باشد. ");

        // Reads this app's own versionName from the PackageManager; NameNotFoundException is
        // checked, and if it is thrown, v keeps the text from the layout.
        try {
            v.setText("نسخه اپستان " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The activity is passed to ShareListener as its context.
        share.setOnClickListener(new ShareListener(this));
    }

}
