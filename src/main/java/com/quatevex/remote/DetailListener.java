package com.quatevex.remote;

import com.quatevex.command.model.ClientSettings;

public interface DetailListener {
    public void onDetail(ClientSettings detail);
}
