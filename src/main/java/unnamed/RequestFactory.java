/*
 * Contract for producing a Response from a given Request.
 */
package unnamed;

interface RequestFactory {
   Response create(Request request);
}
