/* Stand-in for xUtils 2.x HttpRequest: only holds the HttpMethod enum the app passes to HttpUtils.send. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
