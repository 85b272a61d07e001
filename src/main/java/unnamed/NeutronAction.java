package unnamed;

/** One Neutron route: runs the invocation and answers what the service returned (an Intent, a fragment or null). */
public interface NeutronAction {
    Object execute(NeutronInvocation invocation);
}
