/*
 * Fixes ArrayList<String> as the Gson target when bookmarking parses "links".
 */
package com.bradalix.gsheettutorial;

import f6.TypeCapture;

import java.util.ArrayList;

public final class Chapter4LinksToken extends TypeCapture<ArrayList<String>> {}
