/*
 * Builds command 981 to delete files from the device, wrapping each given file name in a File
 * object inside file_name_list.
 */
package com.obravia.platform.device.ulife.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备文件删除
 */
public class DeleteFileFormDevRequest extends UlifeDevRequest {

    public DeleteFileFormDevRequest(String did, List<String> a_file_name_list) {
        super(did,981);
        Param param = (Param) Body.DeviceParam;
        param.file_name_list = new ArrayList<>();
        // A null list is treated as empty, so file_name_list is always non-null. For example,
        // ["a","b"] becomes two File entries in the same order.
        for (int i = 0;a_file_name_list!= null && i < a_file_name_list.size();i++){
            File file = new File();
            file.a_file_name = a_file_name_list.get(i);
            param.file_name_list.add(file);
        }


    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }


    /**
     * The loop instantiates this inner File, not java.io.File.
     */
    class File{
        public String a_file_name;
    }
    class Param extends RequestDeviceParam {
        public List<File> file_name_list;
    }
}
