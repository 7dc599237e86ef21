/*
 * Three licence states, each with a one-character string code that serves as its stored form and
 * is read back with code().
 */
package com.fenrilio.helper.init;

/**
 * Licence states. The codes are what the status store keeps, encrypted.
 */
public enum StatusCode
{
    INVALID("0"),
    PENDING("1"),
    VALID("2");

    private final String code;

    StatusCode(String code)
    {
        this.code = code;
    }

    public String code()
    {
        return this.code;
    }
}
