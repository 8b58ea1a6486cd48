package oracle.security.datval.dva;

import java.util.Dictionary;

import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.url.PageEncoder;

/**
 * The PageEncoder methods below forward unchanged to the wrapped encoder, while the inherited
 * URLEncoder methods add the context path.
 */
class DVPageEncoder extends DVURLEncoder implements PageEncoder
{

  /**
   * Constructor for the DVPageEncoder object
   *
   * @param ctx         context path
   * @param encoder     target page encoder 
   */
  public DVPageEncoder(String ctx, PageEncoder encoder)
  {
    // The superclass keeps the same encoder as its URL delegate, so both halves wrap one object.
    super(ctx, encoder);
    contextPath = ctx;
    delegate = encoder;
  }

  /**
   * Get Encoded Page URL
   *
   * @param page        the page
   */
  public String encodePageURL(Page page)
  {
    return delegate.encodePageURL(page);
  }

  /**
   * Get Encoded Event
   *
   * @param s           the event
   * @param dictionary  the dictionary
   */
  public String encodeEventURL(String s, Dictionary dictionary)
  {
    return delegate.encodeEventURL(s, dictionary);
  }

  /**
   * Get Encoded Page And Event
   *
   * @param flag        boolean flag      
   * @param page        the page
   * @param s           the event 
   * @param dictionary  default event arguments
   */
  public String encodePageAndEvent(boolean flag, Page page, String s, Dictionary dictionary)
  {
    return delegate.encodePageAndEvent(flag, page, s, dictionary);
  }

  /**
   * Get Encoded Page And Event
   *
   * @param s           prefix
   * @param page        the page
   * @param s1          the event
   * @param dictionary  default event arguments
   */
  public String encodePageAndEvent(String s, Page page, String s1, Dictionary dictionary)
  {
    return delegate.encodePageAndEvent(s, page, s1, dictionary);
  }

  /**
   * Encodes Page
   *
   * @param page        the page
   */
  public String encodePage(Page page)
  {
    return delegate.encodePage(page);
  }

  /**
   * Encodes Response Page
   *
   */
  public String encodeResponsePage()
  {
    return delegate.encodeResponsePage();
  }

  /**
   * Sets page
   *
   * @param page        the page
   */
  public void setResponsePage(Page page)
  {
    delegate.setResponsePage(page);
  }

  private String contextPath;
  private PageEncoder delegate;
}
