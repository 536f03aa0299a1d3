/*
 * Builds and hands out one shared Jackson ObjectMapper for the app, made on the first request. All
 * getters go through getObjectMapper, which holds the class lock, makes the private factory
 * instance if needed, and then builds the mapper once. The mapper parses loosely: it ignores
 * unknown properties and accepts unquoted field names, comments and single quotes. It maps Java
 * names to snake_case JSON and routes SpotManRowNavDoc through its own deserializer.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {
  private static ObjectMapperFactory instance;

  private ObjectMapperFactory() { }

  /**
   * Java monitors are re-entrant, so this still works when getObjectMapper calls it while already
   * holding the same class lock.
   */
  private static ObjectMapperFactory getInstance(){
    synchronized (ObjectMapperFactory.class) {
      if (instance == null) {
        instance = new ObjectMapperFactory();
      }
      return instance;
    }
  }

  private static ObjectMapper objectMapper;

  public static ObjectMapper getObjectMapper() {
    synchronized (ObjectMapperFactory.class) {
      if (instance == null) {
        getInstance();
      }
      // Later calls return the same mapper, so any change one caller makes to its settings is seen
      // by every other caller.
      if (objectMapper == null) {
        objectMapper = instance.createObjectMapper();
      }
      return objectMapper;
    }
  }

  /** The same mapper under the names callers use. */
  public static ObjectMapper getMapper() {
    return getObjectMapper();
  }

  public static ObjectMapper objectMapper() {
    return getObjectMapper();
  }

  public static ObjectMapper mapper() {
    return getObjectMapper();
  }

  /**
   * Runs only from getObjectMapper, under the class lock, and locks the factory instance as well.
   */
  private ObjectMapper createObjectMapper() {
    synchronized (this) {
      ObjectMapper mapper = new ObjectMapper();
      objectMapper = mapper;
      // The Kotlin module lets the mapper bind Kotlin classes, including their constructors.
      mapper.registerModule(new KotlinModule());
      // With this off, dates are written as text, not as epoch numbers.
      mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
      // JSON keys that have no matching property are skipped, not treated as errors.
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
      mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
      mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
      mapper
          .getSerializationConfig()
          .withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
      mapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

      VisibilityChecker checker = mapper.getSerializationConfig().getDefaultVisibilityChecker();
      checker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
      checker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
      mapper.setVisibilityChecker(checker);

      // SpotManRowNavDoc gets its own deserializer
      SimpleModule module = new SimpleModule();
      module.setDeserializerModifier(
          new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {

              // Jackson calls this for every bean type. Only SpotManRowNavDoc is changed, and its
              // custom deserializer gets the default one so it can hand work back to it. All other
              // types keep their default deserializer.
              if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                return new SpotManRowNavDocDeserializer(deserializer);
              } else {
                return deserializer;
              }
            }
          });
      mapper.registerModule(module);

      return mapper;
    }
  }

  /**
   * Snake_case naming that keeps one leading underscore.
   */
  static
  class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {
    private static final long serialVersionUID = -1588956539856794316L;

    private PrireRoJsonNamingStrategy() { }

    @Override
    public String translate(String input) {
      String translation = super.translate(input);
      // The base translation drops a leading underscore, so it is put back here: "_fooBar" becomes
      // "_foo_bar", while "fooBar" stays "foo_bar". The input must be non-null and non-empty,
      // because charAt(0) is read.
      return (input.charAt(0) == '_') ? '_' + translation : translation;
    }
  }
}
