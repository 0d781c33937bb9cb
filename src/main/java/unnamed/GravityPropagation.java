/*
 * Delays each view in a visibility transition in proportion to its distance from the epicenter,
 * measured from a scene-root side chosen by the gravity. Appearing views get positive delays and
 * disappearing ones negative, scaled by the transition duration and divided by the propagation
 * speed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.VisibilityPropagation;

public class GravityPropagation extends VisibilityPropagation
{
  private float propagationSpeed = 3.0F;
  private int gravity = 80;

  /**
   * Returns the distance along the gravity axis from one edge plus the cross-axis offset from the
   * epicenter: gravity 3 measures from the right edge, 5 from the left, 48 from the bottom and 80
   * from the top, and any other value gives 0.
   */
  private int computeDistance(View sceneRoot, int x, int y, int edgeX, int edgeY, int left, int top, int right, int bottom)
  {
    // START (8388611) and END (8388613) become RIGHT (5) and LEFT (3) when the layout direction is
    // 1 (RTL), and LEFT and RIGHT otherwise.
    int sceneGravity = this.gravity;
    if(sceneGravity == 8388611)
    {
      sceneGravity = ViewCompat.getLayoutDirection(sceneRoot) == 1 ? 5 : 3;
    }
    else if(sceneGravity == 8388613)
    {
      sceneGravity = ViewCompat.getLayoutDirection(sceneRoot) == 1 ? 3 : 5;
    }
    int distance = 0;
    switch(sceneGravity)
    {
      case 3 -> distance = right - x + Math.abs(edgeY - y);
      case 5 -> distance = x - left + Math.abs(edgeY - y);
      case 48 -> distance = bottom - y + Math.abs(edgeX - x);
      case 80 -> distance = y - top + Math.abs(edgeX - x);
    }
    return distance;
  }

  private int getViewSize(ViewGroup sceneRoot)
  {
    // Horizontal gravities normalize by the root's width, all others by its height.
    return this.gravity != 3 && this.gravity != 5 && this.gravity != 8388611 && this.gravity != 8388613 ? sceneRoot.getHeight() : sceneRoot.getWidth();
  }

  @Override
  public long getStartDelay(ViewGroup sceneRoot, Transition transition, androidx.transition.TransitionValues startValues, androidx.transition.TransitionValues endValues)
  {
    int direction = -1;
    androidx.transition.TransitionValues values = startValues;
    if(startValues == null && endValues == null)
    {
      return 0L;
    }
    Rect epicenter = transition.getEpicenter();
    // A view that was not visible (0) at the start and has end values is appearing, so its end
    // position and a positive direction are used.
    if(endValues != null && getViewVisibility(startValues) != 0)
    {
      direction = 1;
      values = endValues;
    }
    int viewX = getViewX(values);
    int viewY = getViewY(values);
    int[] loc = new int[2];
    sceneRoot.getLocationOnScreen(loc);
    int left = loc[0] + Math.round(sceneRoot.getTranslationX());
    int top = loc[1] + Math.round(sceneRoot.getTranslationY());
    int right = left + sceneRoot.getWidth();
    int bottom = top + sceneRoot.getHeight();
    int epiX;
    int epiY;
    if(epicenter != null)
    {
      epiX = epicenter.centerX();
      epiY = epicenter.centerY();
    }
    else
    {
      epiX = (left + right) / 2;
      epiY = (top + bottom) / 2;
    }
    float fraction = (float) computeDistance(sceneRoot, viewX, viewY, epiX, epiY, left, top, right, bottom) / (float) this.getViewSize(sceneRoot);
    long duration = transition.getDuration();
    if(duration < 0L)
    {
      duration = 300L;
    }
    // Example: the root is 1000x2000 at (0,0) with gravity 80, the view is centred at (500,500)
    // and there is no epicenter, so (500,1000) is used; the distance is 500 and the fraction 0.25,
    // and with the unset duration of 300 an appearing view gets 300 / 3 * 0.25 = 25.
    return Math.round(((float) (duration * (long) direction) / this.propagationSpeed) * fraction);
  }

  public void setGravity(int gravity)
  {
    this.gravity = gravity;
  }
}
