/*
 * Callbacks for the package screen: loading state, the package list, a load failure, and one
 * package's details with an isSvod flag.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import java.util.List;

interface PackageView {
	void showLoading(boolean show);

	void showPackages(List<PackageInfo> packages);

	void showLoadFailed();

	void showPackageInfo(boolean isSvod, PackageInfo info);
}
