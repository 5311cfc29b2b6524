package com.example.appslure.gotgame.adapterClass;

/**
 * Declares no fields or methods, so it carries no behaviour.
 */
public class ChatListAdapter {}
