package config;

/** Base of a service host's configuration (ServiceConfig). */
public abstract class ConfigBase {
}
