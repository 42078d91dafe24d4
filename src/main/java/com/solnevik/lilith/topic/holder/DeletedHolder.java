/*
 * A RecyclerView row holder with no bound views; it only wraps its item view.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DeletedHolder extends RecyclerView.ViewHolder {

  public DeletedHolder(View itemView) {
    super(itemView);
  }
}
