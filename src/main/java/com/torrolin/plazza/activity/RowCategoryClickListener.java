package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.util.AppConfig;

class RowCategoryClickListener implements View.OnClickListener
{
    final SecondTabFragment fragment;
    final int category;
    final int single;
    RowCategoryClickListener(SecondTabFragment frag, int cat, int sin)
    {
        fragment = frag;
        category = cat;
        single = sin;
    }

    @Override
    public void onClick(View v) {
        /* launch new activity here */
        Intent i =  new Intent(fragment.getActivity(), AppCategoryActivity.class);
        // category is the first node's category code, looked up in AppConfig.allCategories1. Every
        // row key except 0 opens in single mode.
        i.putExtra("category", AppConfig.allCategories1.get(category));
        i.putExtra("single", single != 0);

        fragment.startActivity(i);
    }
}
