package com.quatevex.remote;

import com.quatevex.command.model.ClientSettings;

class DetailNotifyTask implements Runnable {
     private final ClientSettings detail;

     final DetailDispatcher dispatcher;

     DetailNotifyTask(DetailDispatcher resultDispatcher, ClientSettings clientSettings) {
          this.dispatcher = resultDispatcher;
          this.detail = clientSettings;
     }

     @Override
     public void run() {
          if (this.dispatcher.listener != null) {
               this.dispatcher.listener.onDetail(detail);
          }
     }
}
