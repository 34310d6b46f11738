/*
 * Exercises generated descriptor beans the way callers use them: setters trim strings and raise
 * set flags, multi-valued strings are added, removed and replaced, children are created and
 * destroyed, enumerated values are checked, validation demands required values, keys and schema
 * helpers are looked up, and a bean tree survives Java serialization.
 */
package weblogic.j2ee.descriptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.j2ee.descriptor.wl.WsdlBeanImpl;

/**
 * One test a job, through the beans as a caller uses them.
 */
public class BeanJobsTest {

  @Test
  public void propertiesAreTrimmedAndMarkedSet() {
    RunAsBeanImpl runAs = new RunAsBeanImpl();
    assertFalse(runAs.isRoleNameSet());
    // The padded value is stored trimmed as admin and its set flag rises.
    runAs.setRoleName(" admin ");
    assertEquals("admin", runAs.getRoleName());
    assertTrue(runAs.isRoleNameSet());

    WsdlBeanImpl wsdl = new WsdlBeanImpl();
    // An untouched boolean reads its default true while its flag stays false, so the getter alone
    // cannot tell a default from an explicit value.
    assertTrue(wsdl.isExposed());
    assertFalse(wsdl.isExposedSet());
  }

  @Test
  public void multiValuedStringsAddRemoveAndSet() {
    AuthConstraintBeanImpl auth = new AuthConstraintBeanImpl();
    auth.addRoleName("admin");
    // Added values are trimmed as well; removing absent guest changes nothing, and removing admin
    // keeps the rest in order.
    auth.addRoleName(" user ");
    assertArrayEquals(new String[] {"admin", "user"}, auth.getRoleNames());
    auth.removeRoleName("guest");
    assertArrayEquals(new String[] {"admin", "user"}, auth.getRoleNames());
    auth.removeRoleName("admin");
    assertArrayEquals(new String[] {"user"}, auth.getRoleNames());
    auth.setDescriptions(new String[] {" a ", "b"});
    assertArrayEquals(new String[] {"a", "b"}, auth.getDescriptions());
    try {
      // A null is refused with IllegalArgumentException before anything changes, so both
      // descriptions remain.
      auth.addDescription(null);
      fail("a null description was taken");
    } catch (IllegalArgumentException expected) {
    }
    assertArrayEquals(new String[] {"a", "b"}, auth.getDescriptions());
  }

  @Test
  public void childBeansAreCreatedAndDestroyed() {
    LocaleEncodingMappingListBeanImpl list = new LocaleEncodingMappingListBeanImpl();
    // Each create appends a new child; destroying the first leaves only the second.
    LocaleEncodingMappingBean en = list.createLocaleEncodingMapping();
    LocaleEncodingMappingBean fr = list.createLocaleEncodingMapping();
    assertEquals(2, list.getLocaleEncodingMappings().length);
    list.destroyLocaleEncodingMapping(en);
    assertArrayEquals(new Object[] {fr}, list.getLocaleEncodingMappings());

    AdminObjectBeanImpl admin = new AdminObjectBeanImpl();
    ConfigPropertyBean property = admin.createConfigProperty();
    // Creation appends, so the first property made stays at index 0.
    admin.createConfigProperty();
    assertEquals(2, admin.getConfigProperties().length);
    assertSame(property, admin.getConfigProperties()[0]);

    NamedMethodBeanImpl method = new NamedMethodBeanImpl();
    MethodParamsBean params = method.createMethodParams();
    try {
      // method-params is a single child: a second create throws until destroy clears it, and then
      // create works again and yields the impl class.
      method.createMethodParams();
      fail("a second method-params child was created");
    } catch (BeanAlreadyExistsException expected) {
    }
    method.destroyMethodParams(params);
    assertNull(method.getMethodParams());
    assertTrue(method.createMethodParams() instanceof MethodParamsBeanImpl);

    try {
      // A child made under another list is not this list's to destroy: IllegalArgumentException,
      // and this list keeps its one mapping.
      list.destroyLocaleEncodingMapping(new LocaleEncodingMappingListBeanImpl().createLocaleEncodingMapping());
      fail("a bean of another list was destroyed");
    } catch (IllegalArgumentException expected) {
    }
    assertEquals(1, list.getLocaleEncodingMappings().length);
  }

  @Test
  public void enumerationsTakeOnlyLegalValues() {
    UserDataConstraintBeanImpl constraint = new UserDataConstraintBeanImpl();
    // INTEGRAL is a legal guarantee; SOMETIMES is refused and the earlier value stays.
    constraint.setTransportGuarantee("INTEGRAL");
    assertEquals("INTEGRAL", constraint.getTransportGuarantee());
    try {
      constraint.setTransportGuarantee("SOMETIMES");
      fail("an illegal transport guarantee was taken");
    } catch (IllegalArgumentException expected) {
    }
    assertEquals("INTEGRAL", constraint.getTransportGuarantee());

    CmrFieldBeanImpl field = new CmrFieldBeanImpl();
    field.setCmrFieldType("java.util.Set");
    assertTrue(field.isCmrFieldTypeSet());
    // Setting null clears the flag and the getter then returns null, with no fallback value.
    field.setCmrFieldType(null);
    assertFalse(field.isCmrFieldTypeSet());
    assertNull(field.getCmrFieldType());
  }

  @Test
  public void validationNeedsNameAndValue() {
    JavaEEPropertyBeanImpl property = new JavaEEPropertyBeanImpl();
    property.setName("timeout");
    try {
      // A name without a value fails validation; once the value is set it passes.
      property._validate();
      fail("a property without a value passed");
    } catch (IllegalArgumentException expected) {
    }
    property.setValue("30");
    property._validate();
  }

  @Test
  public void mappingKeyIsItsLocale() {
    LocaleEncodingMappingListBeanImpl list = new LocaleEncodingMappingListBeanImpl();
    LocaleEncodingMappingBeanImpl mapping = (LocaleEncodingMappingBeanImpl) list.createLocaleEncodingMapping();
    // The locale is the mapping's key, so _getKey returns it once set.
    mapping.setLocale("en");
    assertEquals("en", mapping._getKey());
    // Only the locale element met at the mapping's own locale xpath counts as the key; the same
    // name on another path, or encoding, does not.
    assertTrue(mapping._isPropertyAKey(readerAt("locale", "/locale-encoding-mapping/locale")));
    assertFalse(mapping._isPropertyAKey(readerAt("locale", "/other/locale")));
    assertFalse(mapping._isPropertyAKey(readerAt("encoding", "/locale-encoding-mapping/encoding")));
  }

  /**
   * Plays the document reader: it has met the element at the path.
   */
  private static Munger.ReaderEventInfo readerAt(final String elementName, final String path) {
    // Reports the fixed element name and matches an xpath only when it equals path exactly.
    return new Munger.ReaderEventInfo() {
      public String getElementName() {
        return elementName;
      }

      public boolean compareXpaths(String xpath) {
        return path.equals(xpath);
      }
    };
  }

  @Test
  public void schemaHelpersMapElementsAndIndexes() {
    SchemaHelper list = new LocaleEncodingMappingListBeanImpl()._getSchemaHelper2();
    // The list's helper maps element names to property indexes and back; this property is an array
    // of beans, and an unknown name gives -1.
    int mappings = list.getPropertyIndex("locale-encoding-mapping");
    assertEquals("locale-encoding-mapping", list.getElementName(mappings));
    assertTrue(list.isArray(mappings) && list.isBean(mappings));
    assertEquals(-1, list.getPropertyIndex("unknown"));
    // The index leads to the child's helper, whose only key element is locale; encoding is not a
    // key.
    SchemaHelper mapping = list.getSchemaHelper(mappings);
    assertTrue(mapping instanceof LocaleEncodingMappingBeanImpl.SchemaHelper2);
    assertTrue(mapping.hasKey() && mapping.isKey(mapping.getPropertyIndex("locale")));
    assertFalse(mapping.isKey(mapping.getPropertyIndex("encoding")));
    assertArrayEquals(new String[] {"locale"}, mapping.getKeyElementNames());

    // The _getSchemaHelper form tells method-params, a single bean child with its own helper, from
    // method-name, a plain value.
    Munger.SchemaHelper method = new NamedMethodBeanImpl()._getSchemaHelper();
    int params = method.getPropertyIndex("method-params");
    assertTrue(method.isBean(params));
    assertFalse(method.isArray(params));
    assertTrue(method.getSchemaHelper(params) instanceof MethodParamsBeanImpl.SchemaHelper);
    assertFalse(method.isBean(method.getPropertyIndex("method-name")));
  }

  @Test
  public void beanTreeSerializesAndReadsBack() throws Exception {
    LocaleEncodingMappingListBeanImpl list = new LocaleEncodingMappingListBeanImpl();
    list.setId("list");
    list.createLocaleEncodingMapping().setLocale("en");
    list.createLocaleEncodingMapping().setLocale("fr");
    // Round trip through Java serialization: the id keeps its set flag, mappings keep their order,
    // and the read list can still destroy its child, so the children still count as its own.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(list);
    }
    LocaleEncodingMappingListBeanImpl read;
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      read = (LocaleEncodingMappingListBeanImpl) in.readObject();
    }
    assertEquals("list", read.getId());
    assertTrue(read.isIdSet());
    LocaleEncodingMappingBean[] mappings = read.getLocaleEncodingMappings();
    assertEquals("en", mappings[0].getLocale());
    assertEquals("fr", mappings[1].getLocale());
    read.destroyLocaleEncodingMapping(mappings[0]);
    assertEquals(1, read.getLocaleEncodingMappings().length);
  }
}
