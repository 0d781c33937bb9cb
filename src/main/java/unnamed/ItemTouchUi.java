package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks that update and draw item views of a {@link RecyclerView}.
 */
public interface ItemTouchUi
{

  public void onSelected(View view);

  public void onClearView(View view);

  /**
   * onDraw and onDrawOver share one signature, so one helper can serve both.
   */
  public void onDraw(Canvas body, RecyclerView parent, View item, float left, float top, int choice, boolean open);

  public void onDrawOver(Canvas body, RecyclerView parent, View item, float left, float top, int choice, boolean open);

}
