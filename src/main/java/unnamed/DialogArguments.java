/*
 * Wraps a dialog's argument Bundle and writes aspect ratio, scale and navigation graph values into
 * it under fixed string keys.
 */
package unnamed;

import android.os.Bundle;

public class DialogArguments {
   protected final Bundle arguments;
   private final String cancelableKey = "DIALOG_CANCELABLE";
   private final String aspectRatioKey = "DIALOG_ASPECT_RATIO";
   private final String scaleKey = "DIALOG_SCALE";

   public DialogArguments(Bundle arguments) {
      // A null Bundle is replaced with an empty one, so the setters never write into null.
      if (arguments == null) {
         this.arguments = new Bundle();
      } else {
         this.arguments = arguments;
      }

   }

   public Bundle getArguments() {
      // Returns the live Bundle, so values set later also show up in it.
      return this.arguments;
   }

   protected void setAspectRatio(double ratio) {
      this.arguments.putDouble("DIALOG_ASPECT_RATIO", ratio);
   }

   protected void setNavGraph(int navGraph) {
      this.arguments.putInt("NAV_GRAPH", navGraph);
   }

   protected void setScale(int scale) {
      this.arguments.putInt("DIALOG_SCALE", scale);
   }
}
