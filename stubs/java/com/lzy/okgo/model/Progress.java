// Stand-in for OkGo's download progress record (com.lzy.okgo.model, not served).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public String tag;
}
