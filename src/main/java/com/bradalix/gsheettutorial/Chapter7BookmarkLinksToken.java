/*
 * Fixes ArrayList<String> as the Gson target when onCreateOptionsMenu parses "links".
 */
package com.bradalix.gsheettutorial;

import f6.TypeCapture;

import java.util.ArrayList;

public final class Chapter7BookmarkLinksToken extends TypeCapture<ArrayList<String>> {}
