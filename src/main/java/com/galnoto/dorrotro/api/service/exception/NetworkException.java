package com.galnoto.dorrotro.api.service.exception;

/**
 * This class Provides the Exception of Network request
 */
public class NetworkException extends RuntimeException
{

    /**
     * Creates the exception with the default message for a response code outside the 2xx range.
     */
    public NetworkException()
    {

        super("Exception : Server API Error - response code out of bounds { code >= 200 && code < 300 } ");
    }

    /**
     * @param message the detail message
     */
    public NetworkException(String message)
    {
        super(message);
    }
}
