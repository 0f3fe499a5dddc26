/*
 * Fixes ArrayList<String> as the Gson target when bookmarking parses "title".
 */
package com.bradalix.gsheettutorial;

import f6.TypeCapture;

import java.util.ArrayList;

public final class Chapter5TitlesToken extends TypeCapture<ArrayList<String>> {}
