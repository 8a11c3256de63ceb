package com.torrolin.plazza;

import com.torrolin.plazza.api.NodeApi;
import com.torrolin.plazza.model.Node;

import retrofit2.Call;

/**
 * NodeLoadTask for a package name: the node is looked up by package, then opened the same way.
 */
class PackageLookupTask extends NodeLoadTask {

	PackageLookupTask(FrontActivity activity) {
		super(activity);
	}

	@Override
	Call<Node> request(NodeApi api, String key) {
		return api.getNodeByPackage(key, 0, activity.app.themeId);
	}
}
