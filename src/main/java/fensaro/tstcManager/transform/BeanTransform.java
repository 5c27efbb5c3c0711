/*
 * Single-method contract mapping one bean type to another; three transformers here implement it.
 */
package fensaro.tstcManager.transform;

public interface BeanTransform<T,V> {
  public V tranform(T bean);
}
