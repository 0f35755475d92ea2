/*
 * Singleton queue that holds dialogs until a listener is set, then sends each one to that listener
 * to be shown. Once a listener is present, add skips the queue and hands the dialog over at once.
 */
package com.solvotec.ui.core.dialog;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogQueue extends ConcurrentLinkedQueue<AbstractSolvoTecDialog> {  

   private DialogQueueListener listener;

   @Inject
   public DialogQueue() {
   }
   
   public interface DialogQueueListener {
      public void showSolvoTecDialog(AbstractSolvoTecDialog dialog);
   }   

   
   /**
    * Drains in FIFO order, so dialogs queued before the listener was set are shown in the order
    * they were added.
    */
   public void setListener(DialogQueueListener listener) {
      this.listener = listener;    
      while(this.size() > 0) {
         this.listener.showSolvoTecDialog(this.remove());
      }
   }
   
   protected DialogQueueListener getListener() {
      return this.listener;
   }
   
   @Override
   public boolean add(AbstractSolvoTecDialog object) {
      if(this.listener != null) {
         this.listener.showSolvoTecDialog(object);
         // Returns false because nothing was put in the queue; the dialog went straight to the
         // listener.
         return false;
      } else {
         return super.add(object);
      }
   }
   
}
