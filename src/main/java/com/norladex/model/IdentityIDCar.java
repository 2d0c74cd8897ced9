/*
 * Holds one string that TabActivity parses from the order reply with Gson; there "0" means the
 * order succeeded.
 */
package com.norladex.model;

public class IdentityIDCar {
    private String identityIDCar;

    public IdentityIDCar(){}
    public IdentityIDCar(String identityIDCar){
        this.identityIDCar=identityIDCar;
    }

    public String getIdentityIDCar() {
        return identityIDCar;
    }

    public void setIdentityIDCar(String identityIDCar) {
        this.identityIDCar = identityIDCar;
    }
}
