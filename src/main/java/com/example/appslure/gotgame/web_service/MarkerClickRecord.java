/*
 * Declares an empty public class in the web_service package, with no members.
 */
package com.example.appslure.gotgame.web_service;

public class MarkerClickRecord {
}
