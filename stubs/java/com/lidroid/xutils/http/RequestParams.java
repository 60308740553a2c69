/* Stand-in for xUtils 2.x RequestParams: body parameters of a POST, text values and files, in the order added. */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** One body parameter: value is a String or a File. */
    public static final class Param {
        public final String name;
        public final Object value;

        Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    private final List<Param> params = new ArrayList<Param>();

    public void addBodyParameter(String name, String value) {
        params.add(new Param(name, value));
    }

    public void addBodyParameter(String name, File file) {
        params.add(new Param(name, file));
    }

    public List<Param> getBodyParams() {
        return params;
    }

    public boolean hasFile() {
        for (Param p : params) {
            if (p.value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
