/*
 * Holds one string, identifying_code, with a getter and setter; it starts null after the
 * no-argument constructor.
 */
package com.dalvavo.model;

public class SmsCodeModel {
    public String getIdentifying_code() {
        return identifying_code;
    }

    public void setIdentifying_code(String identifying_code) {
        this.identifying_code = identifying_code;
    }

    private String identifying_code;

    public SmsCodeModel() {
        super();
    }
}
