package o;

/**
 * put takes no id, so an implementation must take it from the object for get(id, type) and
 * remove(id) to find it.
 */
public interface ObjectStore {

  /**
   * get object for the provided {@code id}.
   *
   * @param id of the object.
   * @param type of the object.
   * @return object.
   */
  <T> T get( int id, Class<T> type );

  /**
   * add the object to the store.
   *
   * @param object to be added.
   * @param <T> type of the object.
   */
  <T> void put( T object );

  /**
   * remove the object from the store.
   *
   * @param id of the object.
   */
  void remove( int id );

  /**
   * clear the store.
   */
  void clear();

  /**
   * get object for the provided {@code type}.
   *
   * @param type of the object.
   * @return object.
   */
  <T> T get( Class<T> type );
}
