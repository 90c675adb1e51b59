// Stand-in for the licence checker library, which is not served by Maven Central.
package com.github.javiersantos.piracychecker;

public class PiracyChecker {
    public void destroy() {
    }
}
