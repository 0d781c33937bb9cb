package unnamed;

/**
 * Builds adapters; scope and type adapters are returned as given.
 */
public class AdapterFactory {
   public ScopeAdapter createScopeAdapter(Scope scope) {
      return scope;
   }

   public ClassAdapter createClassAdapter(Class type) {
      return new ClassAdapterImpl(type);
   }

   public NamedAdapter createNamedAdapter(Class type, String name) {
      return new NamedAdapterImpl(type, name);
   }

   public TypeAdapter createTypeAdapter(TypeAdapterImpl adapter) {
      return adapter;
   }

   public String extractFunctionName(Function function) {
      // Only the first generic interface is read, so the function class must implement at least
      // one.
      String interfaceName = function.getClass().getGenericInterfaces()[0].toString();
      String name;
      if (interfaceName.startsWith("kotlin.jvm.functions.")) {
         // Removes the 21-character "kotlin.jvm.functions." prefix, so
         // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>".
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
