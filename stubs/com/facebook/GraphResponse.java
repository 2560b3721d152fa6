// Stand-in for the Facebook GraphResponse: the JSON a request was answered with.
package com.facebook;

public class GraphResponse {
    private final Object json;

    GraphResponse(Object json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "GraphResponse{" + json + "}";
    }
}
