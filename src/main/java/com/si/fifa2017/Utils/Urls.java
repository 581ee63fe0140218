/*
 * Holds the API endpoint for server requests and the base URL that team image file names are
 * appended to.
 */
package com.si.fifa2017.Utils;

public class Urls {

    public static String apiUrl = "http://app-server.example/fifa17/api/res.php";
    public static String imageBaseUrl = "http://app-server.example/fifa17/images/";
}
