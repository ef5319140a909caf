package com.teltavio.app;

class ServerErrorListener implements com.a.b.v {
	final RemoteConfig owner;

    ServerErrorListener(RemoteConfig owner) {
        this.owner = owner;
    }

	@Override
    public void a(com.a.b.ab error) {
        com.a.b.ac.b(RemoteConfig.TAG, "Error: " + error.getMessage());
    }

}
