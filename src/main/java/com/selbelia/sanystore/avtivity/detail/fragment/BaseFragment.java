/*
 * Shared setter through which each detail fragment receives the AppInfoModel it shows.
 */
package com.selbelia.sanystore.avtivity.detail.fragment;

import com.selbelia.sanystore.model.AppInfoModel;

public interface BaseFragment {
    public void setAppInfoModel(AppInfoModel appInfoModel);
}
