/*
 * Empty public class with no fields or methods.
 */
package eu.pribetec.ais_share;

public class DataBindingTriggerClass {

}
