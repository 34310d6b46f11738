/*
 * A caller of the library: copies a list of locale mappings, edits the copy, computes and applies
 * the update that turns the original into the copy, and shows a refused transport guarantee.
 * Run from the checkout: mvn -B -q compile && java -cp target/classes examples/DescriptorExample.java
 */
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.j2ee.descriptor.LocaleEncodingMappingBean;
import weblogic.j2ee.descriptor.LocaleEncodingMappingListBeanImpl;
import weblogic.j2ee.descriptor.UserDataConstraintBeanImpl;

public class DescriptorExample {

  public static void main(String[] args) {
    LocaleEncodingMappingListBeanImpl original = new LocaleEncodingMappingListBeanImpl();
    addMapping(original, "en", "UTF-8");
    addMapping(original, "fr", "ISO-8859-1");
    UserDataConstraintBeanImpl constraint = new UserDataConstraintBeanImpl();
    constraint.setTransportGuarantee("CONFIDENTIAL");

    // createCopy is declared to return AbstractDescriptorBean, hence the cast; the edits below go
    // to this copy, which createUpdateEvent later compares against the original.
    LocaleEncodingMappingListBeanImpl copy =
        (LocaleEncodingMappingListBeanImpl) original._getHelper().createCopy(original);
    // Changes an existing child, the mapping at index 1, so the diff has more than the added de
    // mapping to report.
    copy.getLocaleEncodingMappings()[1].setEncoding("UTF-8");
    addMapping(copy, "de", "UTF-8");

    // The original's helper builds the event, so the original is its source and the copy its
    // proposed bean.
    BeanUpdateEvent event = original._getHelper().createUpdateEvent(copy);
    for (BeanUpdateEvent.PropertyUpdate update : event.getUpdateList()) {
      // A plain change carries neither an added nor a removed object, so only the parts that are
      // present are printed.
      System.out.println("update " + update.getPropertyName() + " type " + update.getUpdateType()
          + (update.getAddedObject() != null ? " added " + describe(update.getAddedObject()) : "")
          + (update.getRemovedObject() != null ? " removed " + describe(update.getRemovedObject()) : ""));
    }
    // Applies the updates, in list order, to the original, after which its mappings are printed to
    // show the result.
    original._getHelper().applyUpdate(event);
    for (LocaleEncodingMappingBean mapping : original.getLocaleEncodingMappings()) {
      System.out.println("mapping " + describe(mapping));
    }

    try {
      constraint.setTransportGuarantee("SOMETIMES");
    } catch (IllegalArgumentException e) {
      System.out.println("refused: " + e.getMessage());
    }
    // Read after the failed call, to show which value the bean kept.
    System.out.println("transport guarantee " + constraint.getTransportGuarantee());
  }

  private static void addMapping(LocaleEncodingMappingListBeanImpl list, String locale, String encoding) {
    LocaleEncodingMappingBean mapping = list.createLocaleEncodingMapping();
    mapping.setLocale(locale);
    mapping.setEncoding(encoding);
  }

  private static String describe(Object value) {
    if (value instanceof LocaleEncodingMappingBean) {
      LocaleEncodingMappingBean mapping = (LocaleEncodingMappingBean) value;
      return mapping.getLocale() + "=" + mapping.getEncoding();
    }
    return String.valueOf(value);
  }
}
