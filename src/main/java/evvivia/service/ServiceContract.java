/*
 * Contract for each hosted service. TransportListener uses getMetrics() as the EventLoop that
 * processes requests, and matches getDescription().sid against its service id when restarting.
 */
package evvivia.service;

import app.transport.TransportFactory;

import app.cymeren.client.ServiceDescription;

import processing.EventLoop;

public interface ServiceContract {
    EventLoop getMetrics();

    ServiceDescription getDescription();

    Object getState();

    public int getPriority();

    public int getRetryDelay(TransportFactory transportFactory);

    public void onDestroy();

    public void onStart();

    public void onStop();
}
