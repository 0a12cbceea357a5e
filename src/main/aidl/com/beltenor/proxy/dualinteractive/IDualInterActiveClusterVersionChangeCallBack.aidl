// Declaration only, for imports: the Java Stub is hand-written in src/main/java (listed in build/parcelables.txt).
package com.beltenor.proxy.dualinteractive;

interface IDualInterActiveClusterVersionChangeCallBack {
}
