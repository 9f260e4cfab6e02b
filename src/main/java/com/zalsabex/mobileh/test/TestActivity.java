/*
 * Manual test screen that wires six buttons to the Dept database API: inserting one or five Dept
 * rows, querying one row or all rows, and deleting one row or all of them. Query results arrive
 * through DataListener callbacks and are only written to the log.
 */
package com.zalsabex.mobileh.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalsabex.base.db.AbsDBAPI;
import com.zalsabex.base.db.DataListener;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.Dept;
import com.zalsabex.mobileh.db.DbFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {
	Button btnInsOne;
	Button btnInsAll;
	Button btnQueryOne;
	Button btnQueryAll;
	Button btnDelOne;
	Button btnDelAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must define all six button ids used below. Otherwise findViewById returns
		// null and the setOnClickListener calls fail.
		setContentView(R.layout.test_model);
		btnInsOne = (Button) findViewById(R.id.test_insert_one);
		btnInsAll = (Button) findViewById(R.id.test_insert_list);
		btnQueryOne = (Button) findViewById(R.id.test_query_one);
		btnQueryAll = (Button) findViewById(R.id.test_query_list);
		btnDelOne = (Button) findViewById(R.id.test_del_one);
		btnDelAll = (Button) findViewById(R.id.test_del_list);
		// The activity itself is the single listener for all six buttons, and onClick tells them
		// apart by view id.
		btnInsOne.setOnClickListener(this);
		btnInsAll.setOnClickListener(this);
		btnQueryOne.setOnClickListener(this);
		btnQueryAll.setOnClickListener(this);
		btnDelOne.setOnClickListener(this);
		btnDelAll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A fresh API object typed for Dept rows is created from DbFactory.createArticleModel on
		// every click.
		AbsDBAPI<Dept> absDBAPI = DbFactory.createArticleModel();
		switch (v.getId()) {
		case R.id.test_insert_one:
			absDBAPI.insertIntem(new Dept("Jordan", new Date().toString(),
					"Jordan","1",1));
			break;
		case R.id.test_insert_list:
			ArrayList<Dept> lists = new ArrayList<>();
			// Each list entry gets its own Date string and a distinct fourth argument, "2" to "6",
			// while the single insert uses "1".
			lists.add(new Dept("TEst", new Date().toString(), "Jordan","2",1));
			lists.add(new Dept("TEst", new Date().toString(), "Jordan","3",1));
			lists.add(new Dept("TEst", new Date().toString(), "Jordan","4",1));
			lists.add(new Dept("TEst", new Date().toString(), "Jordan","5",1));
			lists.add(new Dept("TEst", new Date().toString(), "Jordan","6",1));
			absDBAPI.insertList(lists);
			break;
		case R.id.test_query_one:
			// The selection has one ? placeholder, filled with "3" from the args array. The result
			// is logged inside onComplete, so it appears when the listener is called, not when
			// this line runs.
			absDBAPI.queryWithSelectionArgs(new DataListener<List<Dept>>() {

				@Override
				public void onComplete(List<Dept> resutl) {
					L.i("query one:" + resutl.toString());
				}
			}, " post_id=? ", new String[] { "3" });
			break;
		case R.id.test_query_list:

			absDBAPI.queryAll(new DataListener<List<Dept>>() {

				@Override
				public void onComplete(List<Dept> resutl) {
					L.i("result:" + resutl.toString());
				}
			});
			break;
		case R.id.test_del_one:
			// The condition is passed as one literal string that includes its own where keyword,
			// with no argument array.
			absDBAPI.deleteWithWhereArgs(" where post_id=2");
			break;
		case R.id.test_del_list:
			absDBAPI.deleteAll();
			break;
		default:
			break;
		}
	}

}
