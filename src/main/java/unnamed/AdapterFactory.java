/*
 * Maps Kotlin reflection requests onto the kotlin.jvm.internal reference types. Function and
 * property references are handed back unchanged as their reflective interfaces, while classes and
 * packages get new wrapper objects. extractFunctionName builds a readable lambda name from the
 * runtime class's first generic interface.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty0;

public class AdapterFactory {
   public KFunction createScopeAdapter(FunctionReference scope) {
      return scope;
   }

   public KClass createClassAdapter(Class type) {
      return new ClassReference(type);
   }

   public KDeclarationContainer createNamedAdapter(Class type, String name) {
      return new PackageReference(type, name);
   }

   public KProperty0 createTypeAdapter(PropertyReference0 adapter) {
      return adapter;
   }

   public String extractFunctionName(Function function) {
      // Reads index 0 of getGenericInterfaces, so a class with no interfaces throws
      // ArrayIndexOutOfBoundsException. A parameterized interface prints as, for example,
      // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>.
      String interfaceName = function.getClass().getGenericInterfaces()[0].toString();
      String name;
      if (interfaceName.startsWith("kotlin.jvm.functions.")) {
         // 21 is the prefix length, so the example becomes Function1<java.lang.String,
         // kotlin.Unit>; a non-generic interface prints with a leading "interface " and keeps its
         // prefix.
         name = interfaceName.substring(21);
      } else {
         name = interfaceName;
      }

      return name;
   }

   public String getFunctionName(FunctionBase function) {
      return this.extractFunctionName(function);
   }
}
