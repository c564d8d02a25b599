/*
 * Empty class; instances hold nothing and do nothing.
 */
package client;

public class AdPreferences {
}
