/*
 * Opens AppCategoryActivity for the node's producer, passing a Category built from id 10101 and
 * producerName, with the flag single set to true.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.model.Category;

class ProducerClickListener implements View.OnClickListener {

	final AppActivity outer;

	ProducerClickListener(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(outer, AppCategoryActivity.class);
		i.putExtra("category", new Category(10101, outer.node.producerName));
		i.putExtra("single", true);
		outer.startActivity(i);
	}
}
