/*
 * Callbacks the presenter uses to show the new version's name and release notes.
 */
package com.zaldefen.ulifeplus.ui.update;

public interface UpdateView {

    void setVersionName(String versionName);

    void setUpdateContent(String updateContent);
}
