/*
 * Has one public Provider field named errorMapper, null until assigned.
 */
package ads.container;

public class AdComponent {
    public Provider errorMapper;
}
