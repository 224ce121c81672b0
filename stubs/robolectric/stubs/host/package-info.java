/**
 * The host's stand-ins: Robolectric shadows for what can't run on the JVM (native libraries,
 * devices), registered for every run in src/test/resources/robolectric.properties.
 */
package stubs.host;
