// Stand-in for the Cocos2d-x JS bridge: there is no JS engine here, so each script the
// native side sends is recorded and printed on standard output for the caller to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static synchronized int evalString(String script) {
        scripts.add(script);
        System.out.println("jsCall: " + script);
        return 1;
    }

    public static synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }
}
