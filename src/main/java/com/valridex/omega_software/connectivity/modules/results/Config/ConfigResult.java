/*
 * Packages a config reply as a Meta subtype that holds a separate Meta and a ConfigResponse, both
 * filled by the constructor.
 */
package com.valridex.omega_software.connectivity.modules.results.Config;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

/*
Result of web request performed in App
* */
public class ConfigResult  extends Meta implements Serializable {
    private Meta meta;
    private ConfigResponse response;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ConfigResponse getResponse() {
        return response;
    }

    public void setResponse(ConfigResponse response) {
        this.response = response;
    }
    /**
     * Pre-filling both fields gives the getters objects from the start, and the setters above can
     * still swap them or store null.
     */
    public ConfigResult(){
        setMeta(new Meta());
        setResponse(new ConfigResponse());
    }

}
