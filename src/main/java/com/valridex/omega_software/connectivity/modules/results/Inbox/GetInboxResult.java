/*
 * Packages an inbox reply as a Meta subtype that holds its own Meta and a GetInboxResponse, both
 * made when the object is constructed.
 */
package com.valridex.omega_software.connectivity.modules.results.Inbox;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/*
Result of web request performed in App
* */
public class GetInboxResult extends Meta implements Serializable {

    private Meta meta;
    private GetInboxResponse response;

    /**
     * Both fields start as fresh objects, so getters return non-null values until a setter stores
     * something else.
     */
    public GetInboxResult(){
        setMeta(new Meta());
        setResponse(new GetInboxResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetInboxResponse getResponse() {
        return response;
    }

    public void setResponse(GetInboxResponse response) {
        this.response = response;
    }
}
